/*
 * Extends the image pipeline's ProducerListener2 with request start, success, cancellation and
 * failure callbacks. Each callback receives the request's ProducerContext, and failure also gets
 * the Throwable.
 */
package listener.image;

import com.facebook.imagepipeline.producers.ProducerContext;
import com.facebook.imagepipeline.producers.ProducerListener2;

public interface ImageProducerListener extends ProducerListener2 {
    void onRequestStart(ProducerContext future);

    void onRequestSuccess(ProducerContext future);

    void onRequestCancellation(ProducerContext future);

    void onRequestFailure(ProducerContext future, Throwable throwable);
}
