/*
 * One callback that receives the picture and its position in the list.
 */
package app.headset.base.user.listener;

import com.solreto.headset.login.model.ImageModel;

/**
 * Reports the delete icon of a picture in an editable picture list.
 */
public interface PhotoDeleteListener {
    void onPhotoDelete(ImageModel model, int position);
}
