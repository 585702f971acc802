package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class RelativeCornerSize implements CornerSize {
    public final float percent;

    public RelativeCornerSize(float percent) {
        this.percent = percent;
    }

    @Override
    public float a(RectF rectF) {
        // Scales by the shorter side: percent = 0.5 on a 200x100 rect gives 50.
        return Math.min(rectF.width(), rectF.height()) * this.percent;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelativeCornerSize)) {
            return false;
        }
        return this.percent == ((RelativeCornerSize) obj).percent;
    }

    public int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.percent)});
    }

    public String toString() {
        // Printed as a truncated whole percent, so percent = 0.5 gives "50%".
        return StringConcat.appendIntAndString(new StringBuilder(), (int) (this.percent * 100.0f), "%");
    }
}
