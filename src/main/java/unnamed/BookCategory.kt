package unnamed

/** A catalogue topic: its key (the topic its books are asked by) and its name's string. */
abstract class BookCategory(@JvmField val key: String, @JvmField val nameRes: Int)

/** The categories screen: under its top bar, a card for each category; a click opens the category's books. */
fun CategoriesScreen(host: Host, composer: ComposerImpl) {
    Scaffolds.Scaffold(
        SizeModifiers.FillWholeMaxSize, ComposableLambdaImpl(-7, ComposeLambda2(4), false), null, null, null, 0, 0L, 0L, null,
        { padding: Any?, c: ComposerImpl, _: Int ->
            Dropdowns.show(MenuWidth(168f), Paddings.applyPadding(EmptyModifier.INSTANCE, padding as BoxAlignment), null, null, null, null, null,
                true, null, { grid ->
                    for (category in listOf(RomanceCategory.INSTANCE, ChildrenCategory.CHILDREN)) grid.item(category.key) { cc, _ ->
                        Cards.Card({ host.navigate("category_detail_screen/${category.key}") }, Paddings.padAll(EmptyModifier.INSTANCE, 6f), true,
                            RoundedCornerShapes.RoundedCornerShape(6f), null, null,
                            { _: Any?, k: ComposerImpl, _: Int -> label(ScreenHelpers.stringResource(category.nameRes, k), k) }, cc, 0, 0)
                    }
                }, c, 0, 0)
        }, composer, 0, 0
    )
}
