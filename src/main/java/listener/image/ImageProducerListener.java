package listener.image;

import com.facebook.imagepipeline.producers.b0_2;
import com.facebook.imagepipeline.producers.d0_2;

public interface ImageProducerListener extends d0_2 {
    void onProducerStart(b0_2 future);

    void onProducerFinish(b0_2 future);

    void onProducerCancel(b0_2 future);

    void onProducerFailure(b0_2 future, Throwable throwable);
}
