// Stand-in for androidx.activity's ActivityResult (served only as an AAR).
package androidx.activity.result;

import android.content.Intent;

public final class ActivityResult {
    private final Intent data;

    public ActivityResult(int resultCode, Intent data) {
        this.data = data;
    }

    public Intent getData() {
        return data;
    }
}
