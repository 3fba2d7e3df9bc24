package blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

// Blurs a bitmap scaled to width x height (the same blur as the control centre's background).
public class BlurUtils {

    public static Bitmap blur(Context context, Bitmap image, float radius, int width, int height) {
        Bitmap inputBitmap = Bitmap.createScaledBitmap(image, Math.max(1, width), Math.max(1, height), true);
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);
        RenderScript rs = RenderScript.create(context);
        try {
            ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            Allocation input = Allocation.createFromBitmap(rs, inputBitmap);
            Allocation output = Allocation.createFromBitmap(rs, outputBitmap);
            script.setRadius(Math.max(0.1f, Math.min(25f, radius)));
            script.setInput(input);
            script.forEach(output);
            output.copyTo(outputBitmap);
        } finally {
            rs.destroy();
        }
        return outputBitmap;
    }
}
