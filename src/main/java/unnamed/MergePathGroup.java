/*
 * Merges several path contents into one Android Path according to a merge mode. absorbContent
 * takes over the path contents that come before this group in a shared content list. getPath then
 * either concatenates them or applies a boolean path operation between the first child and the
 * union of the rest. The three Path fields are reset on each call instead of being reallocated,
 * and resultPath itself is returned, so a caller's reference changes on the next getPath.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public final class MergePathGroup implements PathContent, GreedyContent {
    public final Path firstPath = new Path();
    /**
     * Collects every child after the first and forms the second operand of the path operation.
     */
    public final Path unionPath = new Path();
    public final Path resultPath = new Path();
    /**
     * Filled only by absorbContent, with the nearest preceding content first.
     */
    public final ArrayList children = new ArrayList<>();
    public final MergePathsOptions pathData;

    public MergePathGroup(MergePathsOptions pathData) {
        this.pathData = pathData;
    }

    /**
     * Needs at least one child, because children.get(0) is read without a check.
     */
    public final void applyOp(Path.Op op) {
        Path unionPath = this.unionPath;
        unionPath.reset();
        Path firstPath = this.firstPath;
        firstPath.reset();
        ArrayList children = this.children;
        // all children except the first are collected into one path
        for (int size = children.size() - 1; size >= 1; size--) {
            PathContent content = (PathContent) children.get(size);
            // A group's paths are transformed by its keyframed matrix when it has one, and by a
            // reset identity matrix otherwise; transform changes the child's path in place before
            // it is added.
            if (content instanceof ContentGroup) {
                ContentGroup group = (ContentGroup) content;
                ArrayList paths = (ArrayList) group.getPathList();
                for (int index = paths.size() - 1; index >= 0; index--) {
                    Path path = ((PathContent) paths.get(index)).getPath();
                    Matrix matrix = group.matrix;
                    TransformKeyframes transform = group.transform;
                    if (transform != null) {
                        matrix = transform.getMatrix();
                    } else {
                        matrix.reset();
                    }
                    path.transform(matrix);
                    unionPath.addPath(path);
                }
            } else {
                // Plain contents are added without any transform.
                unionPath.addPath(content.getPath());
            }
        }
        int i = 0;
        PathContent first = (PathContent) children.get(0);
        // The first child is built the same way, but its group paths are walked in forward order.
        if (first instanceof ContentGroup) {
            ContentGroup group = (ContentGroup) first;
            List paths = group.getPathList();
            while (true) {
                ArrayList pathList = (ArrayList) paths;
                if (i >= pathList.size()) {
                    break;
                }
                Path path = ((PathContent) pathList.get(i)).getPath();
                Matrix matrix = group.matrix;
                TransformKeyframes transform = group.transform;
                if (transform != null) {
                    matrix = transform.getMatrix();
                } else {
                    matrix.reset();
                }
                path.transform(matrix);
                firstPath.addPath(path);
                i++;
            }
        } else {
            // set copies the single path instead of appending to it.
            firstPath.set(first.getPath());
        }
        // For example, mode 2 uses REVERSE_DIFFERENCE, which subtracts firstPath from unionPath,
        // so the result is the other children minus the first.
        resultPath.op(firstPath, unionPath, op);
    }

    @Override
    public final void setContents(List contentsBefore, List contentsAfter) {
        int i = 0;
        while (true) {
            ArrayList children = this.children;
            if (i >= children.size()) {
                return;
            }
            ((PathContent) children.get(i)).setContents(contentsBefore, contentsAfter);
            i++;
        }
    }

    @Override
    public final void absorbContent(ListIterator listIterator) {
        // skip back to this group, then take over every earlier path content
        while (listIterator.hasPrevious() && listIterator.previous() != this) {
        }
        // Each earlier PathContent is moved out of the shared list into children; other content
        // stays in the list.
        while (listIterator.hasPrevious()) {
            Content content = (Content) listIterator.previous();
            if (content instanceof PathContent) {
                this.children.add((PathContent) content);
                listIterator.remove();
            }
        }
    }

    @Override
    public final Path getPath() {
        this.resultPath.reset();
        MergePathsOptions options = this.pathData;
        // A hidden merge returns an empty path.
        if (options.hidden) {
            return this.resultPath;
        }
        switch (SharedHelpers.ordinalOf(options.mode)) {
            // Mode ordinal 0 concatenates all the children without any boolean operation.
            case 0:
                int i = 0;
                while (true) {
                    ArrayList arrayList = this.children;
                    if (i >= arrayList.size()) {
                        return this.resultPath;
                    }
                    this.resultPath.addPath(((PathContent) arrayList.get(i)).getPath());
                    i++;
                }
            case 1:
                applyOp(Path.Op.UNION);
                return this.resultPath;
            case 2:
                applyOp(Path.Op.REVERSE_DIFFERENCE);
                return this.resultPath;
            case 3:
                applyOp(Path.Op.INTERSECT);
                return this.resultPath;
            case 4:
                applyOp(Path.Op.XOR);
                return this.resultPath;
            default:
                return this.resultPath;
        }
    }
}
