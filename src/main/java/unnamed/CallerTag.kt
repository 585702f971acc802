package unnamed

/** What a caller passes to AppActionTask to pick its default kind. */
interface CallerTag
