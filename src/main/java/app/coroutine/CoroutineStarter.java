/*
 * Starts a suspending block as a coroutine through kotlinx.coroutines' cancellable resumption, and
 * sends any throwable raised while starting back into the caller's continuation. startCancellable
 * builds the coroutine from the block, its receiver and a completion continuation, wraps it with
 * its context's interceptor, and resumes it with Unit. startUndispatched does the same for a
 * continuation that already exists. Both hand failures to resumeWithFailure, which first completes
 * the given continuation exceptionally and then rethrows.
 */
package app.coroutine;

import kotlin.Result;
import kotlin.ResultKt;

import kotlinx.coroutines.internal.DispatchedContinuationKt;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class CoroutineStarter {
    // Resumes the continuation with the failure, then rethrows it unchecked.
    private static final void resumeWithFailure(Continuation continuation, Throwable exception) {
        try {
            Result.Companion companion = Result.Companion;
            // If resumeWith itself throws, the catch below rethrows that throwable in place of the
            // original failure.
            continuation.resumeWith(ResultKt.createFailure(exception));
            // Throwing here always lands in the catch, so the failure leaves through sneakyThrow
            // and needs no throws clause.
            throw exception;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final void startCancellable(Function2<? super Object, ? super Continuation<? super Unit>, ? extends Object> self, Object completion, Continuation<? super Unit> context, Function1<? super Throwable, Unit> start) {
        try {
            Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(self, completion, context));
            Result.Companion companion = Result.Companion;
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, start);
        } catch (Throwable e) {
            resumeWithFailure(context, e);
        }
    }

    public static void startCancellable$default(Function2 block, Object receiver, Continuation continuation, Function1 start, int mask, Object unused) {
        // When mask has bit value 4 set, start becomes null before delegating; no other bit
        // changes any argument.
        if ((mask & 4) != 0) {
            start = null;
        }
        startCancellable(block, receiver, continuation, start);
    }

    public static final void startUndispatched(Continuation<? super Unit> continuation, Continuation<? super Unit> resultString) {
        try {
            Continuation intercepted = IntrinsicsKt.intercepted(continuation);
            Result.Companion companion = Result.Companion;
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, null);
        } catch (Throwable e) {
            resumeWithFailure(resultString, e);
        }
    }

    // Throws a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the object is thrown unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
