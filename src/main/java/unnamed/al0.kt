package unnamed

class al0(arity: Int, completion: ih0?) : li4(arity, completion), hh1 {

    @JvmField
    var n: Int = 0

    /**
     * Each invoke builds a fresh instance and runs it straight away with Unit.
     */
    override fun n(o: Any?): Any? {
        val continuation = o as ih0
        val lambda = al0(1, continuation)
        val unit = s15.a
        lambda.x(unit)
        return unit
    }

    override fun x(o: Any?): Any? {
        val label = this.n
        // Label 0 is the first run. Label 1 is a resume after that run. Any other label means
        // resume was called before invoke.
        if (label == 0) {
            my2.U(o)
            this.n = 1
            // The body always fails at this point
            throw NullPointerException()
        }
        if (label == 1) {
            my2.U(o)
            return s15.a
        }
        m51.r("call to 'resume' before 'invoke' with coroutine")
        return null
    }
}
