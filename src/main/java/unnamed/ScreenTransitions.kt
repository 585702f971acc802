package unnamed

/** A route's enter or exit transition, by kind; the host shows no animation, so only the kind is kept. */
class RouteTransitions(val kind: Int)

class ScreenTransitions(val kind: Int)
