/*
 * Composes the text context menu parts and inspects the tree they build: an open menu lays its
 * entries and separators out in a popup at the provider's position, icons come from theme
 * attributes with an optional tint, and the text field menu and the column wrapper emit the nodes
 * their arguments describe.
 */
package unnamed

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TextContextMenuUiTest {
    private var ran = 0
    private var closed = 0
    private val session = TextContextMenuSession { closed++ }
    /**
     * Every entry shares one theme icon and an action that counts its runs in ran.
     */
    private fun entry(label: String) = ContextMenuEntry(label, label, android.R.attr.actionModeCopyDrawable, MenuAction({ ran++ }, null, 0))

    @Test
    fun openMenuShowsItemsWithIconsInAPopupAtItsPosition() {
        val data = object : TextContextMenuDataProvider {
            override fun position(anchor: Any?) = OffsetMath.pack(anchor as Float, 5f)
            override fun data() = listOf(entry("Copy"), MenuSeparator, entry("Select all"))
        }
        val root = composeTree { TextContextMenuUi.OpenContextMenu(session, data, { 3f }, it, 0) }
        val popup = root.all().single { it.kind == "Popup" }
        // The anchor lambda returns 3, which the provider turns into the position x 3, y 5.
        assertEquals(PackedOffset(OffsetMath.pack(3f, 5f)), popup.value)
        assertEquals(listOf("MenuItem", "Separator", "MenuItem"), popup.children.map { it.kind })
        val icon = root.find("Copy")!!.children.single()
        assertEquals(listOf("size", "paint"), icon.modifier.elements().map { (it as Mod).name })
        // Icons in the open menu are painted with no color filter.
        assertNull((icon.modifier.elements()[1] as Mod).args[1])
        assertTrue(root.click("Select all"))
        // Clicking an item runs it and closes the session; the popup's own action closes it again,
        // so closed reaches 2.
        popup.onAction!!()
        assertEquals(listOf(1, 2), listOf(ran, closed))
    }

    @Test
    fun iconIsTintedOrLeftOutWhenTheAttributeDoesNotResolve() {
        val root = composeTree {
            TextContextMenuUi.ThemeAttributeIcon(android.R.attr.actionModeCopyDrawable, 0xFF112233L, it, 0)
            TextContextMenuUi.ThemeAttributeIcon(android.R.attr.id, 0xFF112233L, it, 0)
        }
        val box = root.children.single()
        // Only the attribute that resolves yields a box, and its paint modifier carries a
        // blend-mode filter with the given color.
        assertEquals(BlendModeColorFilter(5, 0xFF112233L), (box.modifier.elements()[1] as Mod).args[1])
    }

    @Test
    fun textFieldItemsAndColumn() {
        val items = TextFieldContextMenuItems { menu, context, _ -> menu.items.add(ContextMenuEntry("Copy", context!!.getString(android.R.string.copy), 0, MenuAction({ ran++ }, null, 0))) }
        val content = ComposableLambdaImpl(1, { _: Any?, c: ComposerImpl, _: Int -> c.emit(UiNode("Text")) }, true)
        val root = composeTree {
            TextContextMenuUi.TextFieldMenuComponents(session, items, it, 0)
            TextContextMenuUi.ContextMenuColumn(Mod("m"), content, it, 0)
        }
        val entry = (root.children[0].value as List<*>).single() as ContextMenuEntry
        // Clicking the contributed entry runs its action and closes the session.
        entry.onClick(session)
        assertEquals(listOf("Copy", 1, 1), listOf(entry.label, ran, closed))
        val column = root.children[1]
        // The column uses the default column measure policy with the given modifier and composes
        // the content inside it.
        assertEquals(listOf(DefaultColumnMeasurePolicy.measurePolicy, Mod("m"), "Text"), listOf(column.measurePolicy, column.modifier, column.children.single().kind))
    }
}
