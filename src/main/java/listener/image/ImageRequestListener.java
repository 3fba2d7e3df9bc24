package listener.image;

import com.facebook.imagepipeline.producers.e0_2;

public interface ImageRequestListener extends e0_2 {
    void onSuccess(com.facebook.imagepipeline.request.a_2 future, Object imageInfo, String source, boolean wasPrefetch);

    void onCancellation(com.facebook.imagepipeline.request.a_2 future, String source, boolean wasPrefetch);

    void onFailure(com.facebook.imagepipeline.request.a_2 future, String source, Throwable throwable, boolean wasPrefetch);

    void onRequestStarted(String source);
}
