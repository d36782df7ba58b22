package co.galtefen.alsma.data.model.message;

import android.os.Parcelable;

/**
 * A message pushed to the app (chat message, call …), handed to MainActivity in an intent.
 */
public interface IMessage extends Parcelable {
}
