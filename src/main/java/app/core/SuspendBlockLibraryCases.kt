/*
 * Runs one of many suspend bodies chosen by the case index given at construction, using two stored
 * arguments and the receiver passed to invoke. Each case casts those values to the types it
 * expects, so an index must be paired with matching arguments. Most cases make one call and return
 * Unit, while a few loop until their coroutine is cancelled or their checks fail. Nothing is
 * shared between instances; each holds only its own index and arguments.
 */
package app.core

/*
 * The library lambdas R8 merged into SuspendBlock (cases 0-26: Compose's popup positioning and
 * text-cursor blink, focus and gesture internals, Firebase sessions' messenger, DataStore updates,
 * the tunnel keep-alive's background check loop ...). Their callers live inside those libraries,
 * which bring their own copies, or in files not joined to the app. They are kept here as they
 * were, out of the build; SuspendBlock keeps the cases the app's callers pass (27, 28, the TV config).
 */
internal class SuspendBlockLibraryCases(private val caseIndex: Int, private val firstArg: Any?, private val secondArg: Any?) {
    /**
     * Builds case 25, storing source as firstArg and target as secondArg, which is the order that
     * case reads them in.
     */
    constructor(target: bt1, source: l32) : this(25, source, target)

    /**
     * A mismatched argument type fails with ClassCastException at that case's cast, and an index
     * outside 0 to 26 returns Unit without doing anything. Cases 4, 15 and 17 return whatever
     * their last call returns, while cases 5 and 12 only end by cancellation or by throwing.
     */
    suspend fun invoke(receiver: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                (firstArg as l32).a(secondArg as sa1)
                Unit
            }
            1 -> {
                (firstArg as l32).a(secondArg as ta1)
                Unit
            }
            2 -> {
                (secondArg as c0).H0(receiver as fd3)
                Unit
            }
            3 -> {
                val eb1 = secondArg as eb
                val fd3 = receiver as fd3
                val db = db(eb1, null, 0)
                jz1.g(fd3, db)
                Unit
            }
            4 -> {
                val j = s8.j
                ba2.x(coroutineContext).y(ly(j, 4))
                // When i() returns null, the case stops here with Unit and a53.j is never called.
                val h1 = (firstArg as ub).i() ?: return Unit
                a53.j(h1 as a53, qb(0, secondArg as ye1))
            }
            5 -> {
                val scope = receiver as ze1
                val jc1 = secondArg as jc
                // The block never resumes the continuation, so this case stays suspended until
                // cancelled; cancellation then runs the handler built from the scope and jc1.
                suspendCancellableCoroutine<Nothing> { rz ->
                    val f1 = jc1.f
                    val a2 = f1.a
                    a2.b()
                    f1.b.set(hh3(f1, a2))
                    rz.invokeOnCancellation(ha(scope, 3, jc1))
                }
            }
            6 -> {
                val scope = receiver as CoroutineScope
                val popup = secondArg as ri2
                // Re-check the on-screen location once per frame while active
                while (scope.isActive) {
                    val k = s8.k
                    // A context that has an element under key l91.p makes the loop throw on its
                    // first pass.
                    if (coroutineContext[l91.p] != null) {
                        throw ClassCastException()
                    }
                    ba2.x(coroutineContext).y(k)
                    // The old coordinates are read out before getLocationOnScreen overwrites the
                    // same array, so they can be compared afterwards. For example, if the stored
                    // position is (100, 200) and the new one is (100, 210), k() is called; if both
                    // values are unchanged, nothing happens.
                    val `is` = popup.E
                    val i = `is`[0]
                    val i1 = `is`[1]
                    popup.p.getLocationOnScreen(`is`)
                    if (i != `is`[0] || i1 != `is`[1]) {
                        popup.k()
                    }
                }
                Unit
            }
            7 -> {
                val application = secondArg as Application
                // If createBackend or the null assertion throws, complete is never reached and the
                // holder stays incomplete. The exception's stack trace string is built and then
                // dropped.
                try {
                    application.backend = Application.createBackend(application)
                    val g = application.tunnelManager.backendHolder
                    val i = application.backend
                    g.complete(i!!)
                } catch (e1: Throwable) {
                    Log.getStackTraceString(e1)
                }
                Unit
            }
            8 -> {
                val g = firstArg as kw
                // The lookup only runs when both g.q and g.e.q are true. A null result from q04.n
                // falls back to lw(g), so dw stays null only when g.e.q is false.
                if (g.q) {
                    var dw: dw? = null
                    if (g.e.q) {
                        dw = q04.n(g, kw.t) as dw? ?: lw(g)
                    }
                    if (dw != null) {
                        val r = ch1.R(g)
                        dw.F(r, secondArg as yr)
                    }
                }
                Unit
            }
            9 -> {
                val g = firstArg as y70
                val e1 = g.e
                // The value passed to e1.b is the negation of e1.b's current value.
                e1.b(0.0f - e1.b)
                g.c.a_3.value = false
                (secondArg as Runnable).run()
                Unit
            }
            10 -> {
                val g = receiver as fd3
                jz1.g(g, db(k7(8, (secondArg as uc0)), null, 1))
                Unit
            }
            11 -> {
                val g = firstArg as fd3
                dy1.x(ie(g, se3.a_3, null, null, nd0(secondArg as ng3, 1), null))
                Unit
            }
            12 -> {
                val g = firstArg as th1?
                val yg0 = secondArg as yg0
                // A null g skips these two calls, and the blink loop still runs.
                if (g != null) {
                    g.c(null)
                    g.E()
                }
                // Blink: visible and hidden for 500 ms each, hidden when stopped
                try {
                    while (true) {
                        yg0.b.g(1.0f)
                        delay(500L)
                        yg0.b.g(0.0f)
                        delay(500L)
                    }
                } finally {
                    yg0.b.g(0.0f)
                }
            }
            13 -> {
                val g = receiver as a63
                dm2.Q(secondArg as List<*>, g)
                Unit
            }
            14 -> {
                val g = receiver as fd3
                val m = m44()
                val xx = secondArg as xx2
                val ue = ue(xx, 3, m)
                val ha = ha(m, 14, xx)
                dy1.x(
                    sq0(
                        xx, g, ue, ha,
                        tq0(xx, 0),
                        tq0(xx, 1),
                        fa(m, 9, xx),
                        null
                    )
                )
                Unit
            }
            15 -> {
                val g = firstArg as ar1
                rh2.a(g, secondArg as tb)
            }
            16 -> {
                val g = receiver as fd3
                g.D0(db(secondArg as w51, null, 2))
                Unit
            }
            17 -> {
                val g = firstArg as ArrayList<*>
                dy1.x(se(g, secondArg as m03, null, 16))
            }
            18 -> {
                try {
                    val context = (firstArg as v13).a_3
                    // Only IOException is caught here, and its text is discarded; any other
                    // exception propagates out of invoke.
                    val ai = v13.f.a(context, q13.a_3[0]) as ai0
                    ib2.j(ai, StringPrefEdit((secondArg as String), null, 1))
                } catch (e: IOException) {
                    e.toString()
                }
                Unit
            }
            19 -> {
                val list = secondArg as ArrayList<*>
                val client = firstArg as ec1
                val queue = client.g as LinkedBlockingDeque<Message>
                val subscribers = vz0.b() as Map<*, *>
                // Messages are built only when there is at least one subscriber and at least one
                // of them reports true from a.a().
                if (!subscribers.isEmpty() && subscribers.values.any { (it as ue0).a.a() }) {
                    // This builds up to two messages, for codes 2 and then 1, drops any null, and
                    // orders the rest with the o9(14) comparator.
                    val messages = listOf(ec1.l(client, list, 2), ec1.l(client, list, 1))
                        .filterNotNull()
                        .sortedWith(o9(14))
                    for (message in messages) {
                        val messenger = client.f as Messenger?
                        if (messenger != null) {
                            try {
                                messenger.send(message)
                            } catch (e: RemoteException) {
                                // When sending fails, or when there is no messenger, the message
                                // is queued instead. If the deque is at capacity, offer returns
                                // false and the message is lost.
                                if (queue.offer(message)) {
                                    queue.size
                                }
                            }
                        } else if (queue.offer(message)) {
                            queue.size
                        }
                    }
                }
                Unit
            }
            20 -> {
                val g = secondArg as z23
                val preferences = dm2.d0(g.a_3.f()) as w32
                val map = Collections.unmodifiableMap(preferences.a_3)
                // Wrapping the map in a new LinkedHashMap keeps its iteration order and gives w32
                // a separate map from the unmodifiable view.
                val map1 = LinkedHashMap(map)
                z23.a(g, w32(map1, true))
                Unit
            }
            21 -> {
                val listener = secondArg as ec1
                val counter = listener.h as AtomicInteger
                // This throws IllegalStateException unless at least one value is pending.
                check(counter.get() > 0)
                // Each pass checks for cancellation, takes one value from the channel and hands it
                // to the consumer. For example, a counter of 3 gives three passes before
                // decrementAndGet reaches 0.
                do {
                    (listener.e as CoroutineScope).coroutineContext.ensureActive()
                    val consumer = listener.f as v53
                    val channel = listener.g as ax
                    val value = channel.f()
                    consumer.invoke(value)
                } while (counter.decrementAndGet() != 0)
                Unit
            }
            22 -> {
                val g = firstArg as q01
                g.k(r73((secondArg as fl2), 1))
                Unit
            }
            23 -> {
                val g = receiver as fd3
                jz1.g(g, oz2((secondArg as ib3), null))
                Unit
            }
            24 -> {
                val g = receiver as fd3
                dy1.x(jv1(g, secondArg as sf3, null, 0))
                Unit
            }
            25 -> {
                val g = firstArg as l32
                val target = secondArg as bt1
                val u = u32()
                val flow = g.a_3
                a53.j(flow, b11(u, 2, target))
                Unit
            }
            26 -> {
                val context = secondArg as Context?
                val g = receiver as CoroutineScope
                // Repeat every 50 seconds while active and the check stays available and enabled
                while (g.isActive) {
                    // A null context throws NullPointerException here. Availability and the
                    // enabled flag are re-read before each run, so turning either off ends the
                    // loop at the next round, up to 50 seconds later.
                    if (!BackgroundCheck.isAvailable(context!!)) {
                        return Unit
                    }
                    if (!BackgroundCheck.isEnabled()) {
                        return Unit
                    }
                    BackgroundCheck.run(context!!)
                    delay(50000L)
                }
                Unit
            }
            else -> Unit
        }
    }
}
