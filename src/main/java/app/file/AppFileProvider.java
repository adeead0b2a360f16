/*
 * Takes all AndroidX FileProvider behaviour unchanged under the app's own provider class.
 */
package app.file;

import androidx.core.content.FileProvider;

public class AppFileProvider extends FileProvider {
}
