// Stand-in for the image library's decode options: the ImageDecoder allocator to use.
package load;

import android.graphics.ImageDecoder;

public final class DecodeOptions {
    public int allocator = ImageDecoder.ALLOCATOR_DEFAULT;
}
