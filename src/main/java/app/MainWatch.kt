package app

/** The main-thread watch: [started] keeps it to one [MainWatchTask] thread per process. */
object MainWatch {
    @Volatile
    @JvmField
    var started = false
}
