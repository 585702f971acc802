package unnamed

/** The network connectivity status the screens are handed. */
enum class Provider { Available, Unavailable, Losing, Lost }
