/*
 * Supplies EventBus with a prebuilt subscriber index, so subscriber methods are looked up in a
 * static table instead of by scanning classes. A static block fills one map, keyed by subscriber
 * class, when the class loads, and getSubscriberInfo serves lookups from it. Each entry describes
 * an onMessageEvent method that takes a LabeledCount and is delivered on the main thread.
 */
package app.device;

import base.BaseActivity;

import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.activity.WidgetChoose;
import com.ralrefen.openlauncher.service.OverlayService;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class EventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber Class, filled only during class initialisation and read
     * afterwards.
     */
    private static final Map subscriberInfoMap = new HashMap();

    static {
        // The true flag lets EventBus also check the subscriber's superclasses.
        putSubscriberInfo(new SimpleSubscriberInfo(BaseActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onMessageEvent", LabeledCount.class, ThreadMode.MAIN)
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(OverlayService.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onMessageEvent", LabeledCount.class, ThreadMode.MAIN)
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(WidgetChoose.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onMessageEvent", LabeledCount.class, ThreadMode.MAIN)
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(Home.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onMessageEvent", LabeledCount.class, ThreadMode.MAIN)
        }));

    }

    private static void putSubscriberInfo(SubscriberInfo subscriberInfo) {
        subscriberInfoMap.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class clazz) {
        // Any class not registered above gets null, and EventBus then finds that class's methods
        // by reflection.
        SubscriberInfo info = (SubscriberInfo) subscriberInfoMap.get(clazz);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
