/*
 * Handles the three buttons of the image preview by action code: 0 closes the screen, 1 shares the
 * image, and any other code deletes the file and closes. Sharing turns the image path into a
 * content URI by matching it against the roots of the FileProvider path strategy. It then hands
 * that URI to a chooser with read permission granted.
 */
package app.ui.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.calrinia.swip_to_turn_on_off.R;
import com.calrinia.swip_to_turn_on_off.recordscreen.PreviewImageActivity;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Set;

/**
 * Back / share / delete actions for {@link PreviewImageActivity}.
 */
public final class PreviewShareClickListener implements View.OnClickListener {

    public final PreviewImageActivity activity;
    public final int action;

    public PreviewShareClickListener(PreviewImageActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                activity.finish();
                break;
            case 1: {
                Uri imageUri;

                File imageFile = new File(activity.imagePath);
                // This looks up the provider for the file_provider_authority string; the authority
                // used in the built URI comes from fileProvider.authority.
                FileProvider.SimplePathStrategy fileProvider = FileProvider.getPathStrategy(activity,
                        activity.getString(R.string.file_provider_authority));


                String path;
                try {
                    // The canonical path resolves ".." segments and symbolic links, so the prefix
                    // test compares real locations. A failure is rethrown as
                    // IllegalArgumentException and ends the click.
                    path = imageFile.getCanonicalPath();
                } catch (IOException e) {
                    throw new IllegalArgumentException(
                            "Failed to resolve canonical path for " + imageFile);
                }

                // Find which configured root contains this path (longest root wins); a root matches
                // whole folder names only, so "files" does not contain "files_other/a.png"
                Map.Entry<String, File> bestRoot = null;
                for (Map.Entry<String, File> root : (Set<Map.Entry<String, File>>) fileProvider.roots.entrySet()) {
                    String rootPath = root.getValue().getPath();
                    // A root matches only when the path continues past it after a separator, so a
                    // path equal to the root itself is not matched.
                    if (path.startsWith(rootPath.endsWith("/") ? rootPath : rootPath + "/")
                            && (bestRoot == null || rootPath.length() > bestRoot.getValue().getPath().length())) {
                        bestRoot = root;
                    }
                }
                if (bestRoot == null) {
                    throw new IllegalArgumentException("Failed to find configured root that contains " + path);
                }

                String rootPath = bestRoot.getValue().getPath();
                boolean endsWithSlash = rootPath.endsWith("/");
                // One extra character is skipped when the root lacks a trailing slash. For
                // example, root "/r/pics" and path "/r/pics/a b.png" give "a b.png".
                String relativePath = path.substring(endsWithSlash ? rootPath.length() : rootPath.length() + 1);
                // Continuing the example with root name "images", the result is
                // "images/a%20b.png"; slashes inside the relative path are kept unescaped.
                String encodedPath = Uri.encode(bestRoot.getKey())
                        + '/'
                        + Uri.encode(relativePath, "/");

                Uri.Builder uriBuilder = new Uri.Builder();
                uriBuilder.scheme("content");
                uriBuilder.authority(fileProvider.authority);
                uriBuilder.encodedPath(encodedPath);
                imageUri = uriBuilder.build();


                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Message Here");
                // The flag lets the app picked in the chooser read the content URI through this
                // grant.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(Intent.createChooser(shareIntent, "Share Image Using"));
                break;
            }
            default: {
                File fdelete = new File(activity.imagePath);
                fdelete.delete();
                activity.finish();
                break;
            }
        }
    }
}
