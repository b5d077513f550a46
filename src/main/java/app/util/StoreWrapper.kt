/*
 * Wraps one untyped store whose real type is set by the constructor used, and each method casts it
 * to the type it needs: add and addSpread need the Int constructor, remove, removeAllForWorkSpec
 * and getOrCreate need the no-argument map, and send and isEligible need an object passed to the
 * first constructor. Calling a method against the wrong kind of store throws ClassCastException.
 */
package app.util

import W3.P0_2
import W3.f0_2
import android.text.TextUtils
import g6.w_2
import java.util.Collections

class StoreWrapper {
    // An ArrayList, a LinkedHashMap or a wrapped object, depending on the constructor used.
    @JvmField
    val store: Any

    constructor(store: Any) {
        this.store = store
    }

    constructor(capacity: Int) {
        store = ArrayList<Any?>(capacity)
    }

    constructor() {
        store = LinkedHashMap<Any, Any>()
    }

    fun add(o: Any?) {
        (store as ArrayList<Any?>).add(o)
    }

    /**
     * Flattens o into the list: arrays, collections, iterables and iterators each add their
     * elements in order, null is ignored, and anything else throws UnsupportedOperationException.
     */
    fun addSpread(o: Any?) {
        val list = store as ArrayList<Any?>
        if (o == null) return
        if (o is Array<*>) {
            // An empty array is skipped; otherwise capacity grows once before the elements are
            // copied.
            if (o.size > 0) {
                list.ensureCapacity(list.size + o.size)
                Collections.addAll(list, *o)
            }
            return
        }

        // Collection is tested before Iterable so addAll can copy in bulk instead of element by
        // element.
        if (o is Collection<*>) {
            list.addAll(o)
            return
        }

        if (o !is Iterable<*>) {
            if (o !is Iterator<*>) throw UnsupportedOperationException("Don't know how to spread " + o.javaClass)

            // The iterator is consumed, so it is exhausted after the call.
            val it = o
            while (it.hasNext()) {
                list.add(it.next())
            }
            return
        }

        val it = o.iterator()
        while (it.hasNext()) {
            val any = it.next()
            list.add(any)
        }
    }

    // Logs the session event through the transport obtained from the wrapped provider.
    fun send(event: w_2) {
        ((store as R5.b_2<*>).get() as e3.i_2).a(
            "FIREBASE_APPQUALITY_SESSION",
            e3.c_2("json"),
            F9.c_2(this),
        )
            .a(e3.a_2(event, e3.e_2.DEFAULT, null), W2.e_2(5))
    }

    fun remove(id: j2.o_2): b2.t_2? {
        return (store as LinkedHashMap<Any, b2.t_2>).remove(id)
    }

    /**
     * Matches are collected first and removed in a second loop, since removing from the map while
     * iterating its entries would throw ConcurrentModificationException.
     */
    fun removeAllForWorkSpec(workSpecId: String): List<b2.t_2> {
        val store = this.store as LinkedHashMap<j2.o_2, b2.t_2>
        val matchingEntries = LinkedHashMap<j2.o_2, b2.t_2>()

        for (entry in store.entries) {
            if (entry.key.a == workSpecId) {
                matchingEntries.put(entry.key, entry.value)
            }
        }

        for (id in matchingEntries.keys) {
            store.remove(id)
        }

        // The result holds the removed values in map order and is empty when no key's a equals
        // workSpecId.
        return G7.w_2.K0(matchingEntries.values)
    }

    /**
     * Creates and stores a b2.t_2 for id on first request, so repeated calls with an equal id
     * return the same instance.
     */
    fun getOrCreate(id: j2.o_2): b2.t_2 {
        val store = this.store as LinkedHashMap<Any, Any>
        var tag: b2.t_2? = store.get(id) as b2.t_2?
        if (tag == null) {
            tag = b2.t_2(id)
            store.put(id, tag)
        }
        return tag
    }

    fun isEligible(): Boolean {
        val pref = this.store as P0_2
        // Returns true only when pref.b is null or empty and the logger passes C(3) after P0_2.e
        // has run on it.
        if (TextUtils.isEmpty(pref.b)) {
            val logger: f0_2 = pref.q
            P0_2.e(logger)
            if (logger.C(3)) {
                return true
            }
        }
        return false
    }
}
