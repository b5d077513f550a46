/*
 * Runs one of four jobs chosen by kind, each reading its inputs by casting first, second and third
 * to the types that branch expects, so a mismatched pairing fails with ClassCastException inside
 * run. Kind 0 hands an executor to an emoji font loader, kind 1 completes a future from a block,
 * kind 2 writes ids from a WorkDatabase query to a sink, and any other kind reports an error to a
 * handler.
 */
package app.dispatch3

import androidx.emoji2.text.EmojiCompatInitializer
import androidx.work.impl.WorkDatabase
import errors.ErrorHandler
import errors.ErrorHandlerAdapter
import futures.ListenableFutureUtil
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import sink.StringSink
import util.SinkUtils

/** Runnable that performs one of several deferred tasks, selected by [kind]. */
class DispatchTask(
  @JvmField val first: Any?,
  @JvmField val second: Any?,
  @JvmField val third: Any?,
  @JvmField val kind: Int
) : Runnable {

  /**
   * Fixes kind to 1, pairing a cancellation flag with the completer and block that branch reads.
   */
  constructor(cancelled: AtomicBoolean, completer: ListenableFutureUtil.Completer, block: () -> Any?) : this(cancelled, completer, block, 1) {
  }

  override fun run() {
    when (kind) {
      0 -> {
        val loader = this.first as EmojiCompatInitializer.c_2
        val loaderCallback = this.second as androidx.emoji2.text.d_2.i_2
        val executor = this.third as ThreadPoolExecutor

        try {
          val config = androidx.emoji2.text.a_2.a(loader.a)
          if (config == null) {
            throw RuntimeException("EmojiCompat font provider not available on this device.")
          }
          val fontRequestEmojiCompatConfig = config.a as androidx.emoji2.text.g_2.b_2
          synchronized(fontRequestEmojiCompatConfig.d) {
            fontRequestEmojiCompatConfig.f = executor
          }
          config.a.a(androidx.emoji2.text.e_2(loaderCallback, executor))
        } catch (e: Throwable) {
          loaderCallback.a(e)
          executor.shutdown()
        }
      }
      1 -> {
        val cancelled = this.first as AtomicBoolean
        val completer = this.second as ListenableFutureUtil.Completer
        val block = this.third as () -> Any?
        if (!cancelled.get()) {
          try {
            completer.set(block.invoke())
          } catch (e: Throwable) {
            completer.setException(e)
          }
        }
      }
      2 -> {
        val database = this.first as WorkDatabase
        val dependentId = this.second as String
        val sink = this.third as StringSink
        for (id in database.j().w(dependentId)) {
          SinkUtils.write(sink, id)
        }
      }
      else -> {
        val adapter = this.first as ErrorHandlerAdapter
        val handler = this.second as ErrorHandler
        val error = this.third as Throwable
        handler.onError(adapter.owner, error)
      }
    }
  }
}
