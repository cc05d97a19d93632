/*
 * Defers handing the stored image-load callback to one of four static FiveAdNative methods until
 * run executes.
 */
package valvabex;

import com.five_corp.ad.FiveAdNative;

public final class NativeImageLoadTask implements Runnable {
    public final int taskType;
    public final FiveAdNative.LoadImageCallback callback;

    public NativeImageLoadTask(FiveAdNative.LoadImageCallback loadImageCallback, int taskType) {
        this.taskType = taskType;
        this.callback = loadImageCallback;
    }

    @Override
    public final void run() {
        // Codes 0, 1 and 2 pick a, b and c; any other value, such as 3 or -1, picks d.
        switch(this.taskType) {
            case 0:
                FiveAdNative.a(this.callback);
                break;
            case 1:
                FiveAdNative.b(this.callback);
                break;
            case 2:
                FiveAdNative.c(this.callback);
                break;
            default:
                FiveAdNative.d(this.callback);
                break;
        }
    }
}
