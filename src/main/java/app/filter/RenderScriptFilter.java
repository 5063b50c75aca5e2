package app.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Matrix4f;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzbol;
import com.google.android.gms.internal.ads.zzbrq;
import com.google.android.gms.internal.ads.zzbsg;
import com.google.android.gms.internal.ads.zzbsn;
import com.google.android.gms.internal.ads.zzbte;
import com.google.android.gms.internal.ads.zzcfi;
import com.google.android.gms.internal.ads.zzcga;
import com.google.android.gms.internal.ads.zzcge;

import java.util.UUID;

import org.json.JSONObject;

import app.ads.JavascriptResponseListener;
import androidx.work.impl.constraints.trackers.BatteryChargingTracker;
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker;
import androidx.work.impl.constraints.trackers.NetworkStateTracker;
import androidx.work.impl.constraints.trackers.StorageNotLowTracker;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/**
 * Holds a set of colour filters (colour matrices and 3x3 kernels, run over the pixels by
 * PixelColorMatrix and PixelConvolve3x3) and, through zza, one JavaScript call. The four
 * Object fields are shared by both roles; each apply method reassigns outputBitmap.
 */
public final class RenderScriptFilter implements zzcge {
    /**
     * Output keeps the source's size and config.
     */
    public final Bitmap applyGreyscale(android.content.Context context, Bitmap srcBmp) {

        // Create a new output bitmap with the same resolution as the input bitmap
        outputBitmap = Bitmap.createBitmap(srcBmp.getWidth(), srcBmp.getHeight(), srcBmp.getConfig());

        // Create a grayscale ScriptInstrinsicColorMatrix script
        PixelColorMatrix scriptColorMatrix = new PixelColorMatrix();
        scriptColorMatrix.setGreyscale();

        // Run the grayscale script on the output image
        scriptColorMatrix.forEach(srcBmp, (Bitmap) outputBitmap);
        // Returns a new bitmap. srcBmp is only read and is left unchanged.
        return (Bitmap) outputBitmap;
    }

    public final Bitmap applyHueRotation(android.content.Context context, Bitmap srcBmp) {

        // Define color matrix for hue rotation
        float[] rotationMatrix = new float[]{
                2.1027913f, -0.29821262f, 0.42128146f, 0.0f,
                0.22289757f, 1.687012f, -0.8834213f, 0.0f,
                -0.7656889f, 0.17120072f, 2.0221398f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f
        };

        outputBitmap = Bitmap.createBitmap(srcBmp.getWidth(), srcBmp.getHeight(), srcBmp.getConfig());

        // Create a variable for the new scriptColorMatrix.
        PixelColorMatrix scriptColorMatrix = new PixelColorMatrix();

        // The coefficients are fixed constants. Changing one entry changes how the other channels
        // mix into a colour, not just that colour.
        scriptColorMatrix.setColorMatrix(new Matrix4f(rotationMatrix));

        // Apply the hue rotation effect
        scriptColorMatrix.forEach(srcBmp, (Bitmap) outputBitmap);


        // Return the output bitmap
        return (Bitmap) outputBitmap;
    }

    /**
     * Same pipeline as applyHueRotation. Only the matrix values differ.
     */
    public final Bitmap applyWarmTone(android.content.Context context, Bitmap srcBmp) {
        // Define color matrix for warm tone
        float[] warmToneMatrix = new float[]{
                1.2748853f, -0.22851132f, 0.44108868f, 0.0f,
                0.32366425f, 0.9551408f, -0.7059358f, 0.0f,
                -0.6985495f, 0.17337048f, 1.164847f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f
        };

        outputBitmap = Bitmap.createBitmap(srcBmp.getWidth(), srcBmp.getHeight(), srcBmp.getConfig());

        // Create a variable for the new scriptColorMatrix.
        PixelColorMatrix scriptColorMatrix = new PixelColorMatrix();

        scriptColorMatrix.setColorMatrix(new Matrix4f(warmToneMatrix));

        // Apply the warm tone effect
        scriptColorMatrix.forEach(srcBmp, (Bitmap) outputBitmap);


        // Return the output bitmap
        return (Bitmap) outputBitmap;
    }

    /**
     * Same pipeline as applyHueRotation. Only the matrix values differ.
     */
    public final Bitmap applyCoolTone(android.content.Context context, Bitmap srcBmp) {
        // Define color matrix for cool tone
        float[] coolToneMatrix = new float[]{
                -0.3597053f, 0.37725273f, 0.66384166f, 0.0f,
                1.5668082f, 0.4566682f, 1.1261392f, 0.0f,
                -0.14710288f, 0.22607906f, -0.7299808f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f
        };


        outputBitmap = Bitmap.createBitmap(srcBmp.getWidth(), srcBmp.getHeight(), srcBmp.getConfig());

        // Create a variable for the new scriptColorMatrix.
        PixelColorMatrix scriptColorMatrix = new PixelColorMatrix();

        scriptColorMatrix.setColorMatrix(new Matrix4f(coolToneMatrix));

        // Apply the cool tone effect
        scriptColorMatrix.forEach(srcBmp, (Bitmap) outputBitmap);


        // Return the output bitmap
        return (Bitmap) outputBitmap;
    }

    public final Bitmap applyOverexposure(android.content.Context context, Bitmap srcBmp) {
        // Define color matrix for overexpose effect
        // Three colour rows and the alpha row; the 11.91 per colour channel is an offset added after
        // the matrix (setAdd below), not a matrix entry.
        float[] overexposeMatrix = new float[]{
                1.229946f, 0.020952377f, 0.38324407f, 0.0f,
                0.4501389f, 1.1873742f, -0.10693325f, 0.0f,
                -0.34008488f, 0.13167344f, 1.0636892f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f
        };
        outputBitmap = Bitmap.createBitmap(srcBmp.getWidth(), srcBmp.getHeight(), srcBmp.getConfig());

        // Create a variable for the new scriptColorMatrix.
        PixelColorMatrix scriptColorMatrix = new PixelColorMatrix();

        scriptColorMatrix.setColorMatrix(new Matrix4f(overexposeMatrix));
        // The offset is in normalised units (11.91 of 255).
        scriptColorMatrix.setAdd(11.91f / 255f, 11.91f / 255f, 11.91f / 255f, 0.0f);

        // Apply the overexposed effect
        scriptColorMatrix.forEach(srcBmp, (Bitmap) outputBitmap);


        // Return the output bitmap
        return (Bitmap) outputBitmap;
    }

    /**
     * Every channel is scaled by 1.2 * 1.2 = 1.44. A value of 100 becomes 144, and 200 would be
     * 288, which saturates at 255 in an 8-bit channel. Alpha is kept.
     */
    public final Bitmap applyBrightness(android.content.Context context, Bitmap srcBmp) {
        outputBitmap = Bitmap.createBitmap(srcBmp.getWidth(), srcBmp.getHeight(), srcBmp.getConfig());

        // Create a variable for the new scriptColorMatrix.
        PixelColorMatrix scriptColorMatrix = new PixelColorMatrix();

        // Apply the brightness effect
        scriptColorMatrix.setColorMatrix(new Matrix4f(new float[]{
                1.2f * 1.2f, 0, 0, 0,
                0, 1.2f * 1.2f, 0, 0,
                0, 0, 1.2f * 1.2f, 0,
                0, 0, 0, 1
        }));

        // Apply the brightness effect to the pixels
        scriptColorMatrix.forEach(srcBmp, (Bitmap) outputBitmap);


        // Return the modified Bitmap
        return (Bitmap) outputBitmap;
    }

    /**
     * The names on the shift values are kept as they stand. Only their positions in the matrix
     * decide which channel they affect.
     */
    public final Bitmap applyChannelShift(android.content.Context context, Bitmap srcBmp) {
        // Define color matrix for channel shift
        float redShift = 0.1f;
        float blueShift = -0.1f;
        float greenShift = 0.2f;
        float alphaShift = 1.3f;

        // Like the other matrices, sixteen values are read by Matrix4f as a 4x4 matrix. The last
        // row and column keep alpha unchanged here.
        float[] channelShiftMatrix = new float[]{
                1.0f, 0.0f, redShift, blueShift,
                0.0f, 1.0f, greenShift, 0.0f,
                0.0f, 0.0f, alphaShift, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f
        };

        outputBitmap = Bitmap.createBitmap(srcBmp.getWidth(), srcBmp.getHeight(), srcBmp.getConfig());

        // Create a variable for the new scriptColorMatrix.
        PixelColorMatrix scriptColorMatrix = new PixelColorMatrix();

        scriptColorMatrix.setColorMatrix(new Matrix4f(channelShiftMatrix));

        // Apply the channel shift effect
        scriptColorMatrix.forEach(srcBmp, (Bitmap) outputBitmap);


        // Return the output bitmap
        return (Bitmap) outputBitmap;
    }

    /**
     * Same pipeline as applyHueRotation. Only the matrix values differ.
     */
    public final Bitmap applySaturation(android.content.Context context, Bitmap srcBmp) {
        // Define color matrix for saturation effect
        float[] saturationMatrix = new float[]{
                1.728147f, -0.412105f, 0.541145f, 0.0f,
                0.28937826f, 1.1883553f, -1.1763717f, 0.0f,
                -1.0175253f, 0.22374965f, 1.6352267f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f
        };

        outputBitmap = Bitmap.createBitmap(srcBmp.getWidth(), srcBmp.getHeight(), srcBmp.getConfig());

        // Create a variable for the new scriptColorMatrix.
        PixelColorMatrix scriptColorMatrix = new PixelColorMatrix();

        scriptColorMatrix.setColorMatrix(new Matrix4f(saturationMatrix));

        // Apply the saturation effect
        scriptColorMatrix.forEach(srcBmp, (Bitmap) outputBitmap);


        // Return the output bitmap
        return (Bitmap) outputBitmap;
    }

    /**
     * Same pipeline as applyHueRotation. Only the matrix values differ.
     */
    public final Bitmap applySepia(android.content.Context context, Bitmap srcBmp) {
        // Define color matrix for sepia tone effect
        float[] sepiaMatrix = new float[]{
                0.309f, 0.409f, 0.309f, 0.0f,
                0.609f, 0.309f, 0.409f, 0.0f,
                0.42f, 0.42f, 0.2f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f
        };

        outputBitmap = Bitmap.createBitmap(srcBmp.getWidth(), srcBmp.getHeight(), srcBmp.getConfig());

        // Create a variable for the new scriptColorMatrix.
        PixelColorMatrix scriptColorMatrix = new PixelColorMatrix();

        scriptColorMatrix.setColorMatrix(new Matrix4f(sepiaMatrix));

        // Apply the sepia filter
        scriptColorMatrix.forEach(srcBmp, (Bitmap) outputBitmap);


        // Return the output bitmap
        return (Bitmap) outputBitmap;
    }

    /**
     * The coefficients sum to -2-1+0-1+1+1+0+1+2 = 1, so a flat area passes through unchanged (100
     * stays 100). Only places where neighbours differ are changed.
     */
    public final Bitmap applyEdgeDetect(android.content.Context context, Bitmap srcBmp) {
        outputBitmap = Bitmap.createBitmap(srcBmp.getWidth(), srcBmp.getHeight(), srcBmp.getConfig());

        // Create a new ScriptInstrinsicConvolve3x3 script
        PixelConvolve3x3 scriptConvolve = new PixelConvolve3x3();

        // Set the input allocation to the script
        scriptConvolve.setInput(srcBmp);

        // Define the coefficients for the convolution matrix
        float coefficients[] = {-2.0f, -1.0f, 0.0f, -1.0f, 1.0f, 1.0f, 0.0f, 1.0f, 2.0f};
        scriptConvolve.setCoefficients(coefficients);

        // Apply the convolution operation to the output bitmap
        scriptConvolve.forEach((Bitmap) outputBitmap);


        // Return the output bitmap
        return (Bitmap) outputBitmap;
    }

    /**
     * The weights 0.2+0.3+0.2 + 0.1*3 + 0.2+0.3+0.2 sum to 1.7, so each is divided by 1.7: the
     * kernel sums to 1 and a flat area keeps its value.
     */
    public final Bitmap applyBlur(Context context, Bitmap srcBmp) {
        outputBitmap = Bitmap.createBitmap(srcBmp.getWidth(), srcBmp.getHeight(), srcBmp.getConfig());

        // Create a new ScriptInstrinsicConvolve3x3 script
        PixelConvolve3x3 scriptConvolve = new PixelConvolve3x3();

        // Set the input allocation to the script
        scriptConvolve.setInput(srcBmp);

        // Define the coefficients for the convolution matrix
        float coefficients[] = {0.2f / 1.7f, 0.3f / 1.7f, 0.2f / 1.7f, 0.10f / 1.7f, 0.10f / 1.7f, 0.10f / 1.7f, 0.2f / 1.7f, 0.3f / 1.7f, 0.2f / 1.7f};
        scriptConvolve.setCoefficients(coefficients);

        // Apply the convolution operation to the output bitmap
        scriptConvolve.forEach((Bitmap) outputBitmap);


        // Return the output bitmap
        return (Bitmap) outputBitmap;
    }

    public static RenderScriptFilter instance;


    /**
     * Typed as Object because each constructor stores different kinds of objects in them. Readers
     * must cast to the type the constructor in use stored.
     */
    public Object renderScript;
    public Object inputAllocation;
    public Object outputAllocation;
    public Object outputBitmap;

    public RenderScriptFilter() {
    }

    /**
     * Lazy, synchronized singleton. Once created, the context and listener passed on later calls
     * are ignored.
     */
    public static synchronized RenderScriptFilter getInstance(Context context, TaskExecutor listener) {
        if (instance == null) {
            instance = new RenderScriptFilter(context, listener);
        }
        return instance;
    }

    public RenderScriptFilter(Context context, TaskExecutor listener) {
        // Only the application context is kept, so the shared instance never holds on to a
        // shorter-lived caller context.
        Context appContext = context.getApplicationContext();
        inputAllocation = new BatteryChargingTracker(appContext, listener);
        outputBitmap = new BatteryNotLowTracker(appContext, listener);
        outputAllocation = new NetworkStateTracker(appContext, listener);
        renderScript = new StorageNotLowTracker(appContext, listener);
    }

    /**
     * Stores the call's parts in the same untyped fields that zza casts back to these types. The
     * pairing of field and type must stay the same in both places.
     */
    public RenderScriptFilter(zzbte jsFunction, zzbsg engineReference, Object input, zzcga resultFuture) {
        renderScript = jsFunction;
        inputAllocation = engineReference;
        outputBitmap = input;
        outputAllocation = resultFuture;
    }

    @Override
    public final void zza(Object obj) {
        // These casts run before the try, so a wrong type here fails with ClassCastException
        // without reaching resultFuture.zze or engineReference.zzb. This includes an instance
        // built by the tracker constructor, whose fields hold trackers.
        final zzbrq javascriptEngine = (zzbsn)obj;
        zzbte jsFunction = (zzbte)this.renderScript;
        final zzbsg engineReference = (zzbsg)this.inputAllocation;
        final Object input = this.outputBitmap;
        zzcga resultFuture = (zzcga)this.outputAllocation;
        try {
            zzt.zzp();
            // A fresh random id per call pairs this request with the listener registered under it.
            final String uuid = UUID.randomUUID().toString();
            // The listener is registered before the engine is called, so a reply carrying this id
            // already has a listener to reach.
            zzbol.zzo.zzc(uuid, new JavascriptResponseListener(jsFunction, engineReference, resultFuture));
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", uuid);
            jsonObject.put("args", jsFunction.b.zzb(input));
            javascriptEngine.zzl(jsFunction.d, jsonObject);
        }
        catch (final java.lang.Exception ex) {
            try {
                resultFuture.zze(ex);
                final StringBuilder sb = new StringBuilder();
                sb.append("Unable to invokeJavascript");
                zzcfi.zzh(sb.toString(), (Throwable)ex);
            }
            finally {
                // In finally, so zzb runs even if zze or the logging throws. It is reached only on
                // the failure path.
                engineReference.zzb();
            }
        }
    }
}
