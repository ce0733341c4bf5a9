/*
 * Gson type token for ResultSet<List<Gallery>>, used by GalleryLoadCallback to parse the gallery
 * list.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seltavex.apollo.db.Gallery;
import com.seltavex.apollo.model.ResultSet;

import java.util.List;

class GalleryListType extends TypeToken<ResultSet<List<Gallery>>> {
    final GalleryLoadCallback owner;

    GalleryListType(GalleryLoadCallback owner) {
        this.owner = owner;
    }
}
