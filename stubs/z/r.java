// Stand-in for the compat audio-attributes helpers: hand on to android.media.AudioAttributes.Builder.
package z;

import android.media.AudioAttributes;

public final class r {
    public static AudioAttributes.Builder b() {
        return new AudioAttributes.Builder();
    }

    /** Content type. */
    public static AudioAttributes.Builder c(AudioAttributes.Builder builder, int contentType) {
        return builder.setContentType(contentType);
    }

    /** Usage. */
    public static AudioAttributes.Builder e(AudioAttributes.Builder builder, int usage) {
        return builder.setUsage(usage);
    }

    public static AudioAttributes a(AudioAttributes.Builder builder) {
        return builder.build();
    }
}
