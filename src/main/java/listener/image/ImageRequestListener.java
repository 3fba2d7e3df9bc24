/*
 * Extends the image pipeline's ProducerListener with request lifecycle callbacks that take an
 * ImageRequest, a source string and a wasPrefetch flag. Start also receives an image info object,
 * failure receives the Throwable, and cancellation receives only the source.
 */
package listener.image;

import com.facebook.imagepipeline.producers.ProducerListener;

public interface ImageRequestListener extends ProducerListener {
    void onRequestStart(com.facebook.imagepipeline.request.ImageRequest future, Object imageInfo, String source, boolean wasPrefetch);

    void onRequestSuccess(com.facebook.imagepipeline.request.ImageRequest future, String source, boolean wasPrefetch);

    void onRequestFailure(com.facebook.imagepipeline.request.ImageRequest future, String source, Throwable throwable, boolean wasPrefetch);

    void onRequestCancellation(String source);
}
