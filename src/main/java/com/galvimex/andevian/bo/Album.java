/*
 * Holds one album read from a JSON object, with some text fields HTML-decoded and the photo
 * strings kept in a list, and carries it through Android parcels. The JSON constructor and the
 * Parcel constructor fill the same final fields. writeToParcel must write them in the order the
 * Parcel constructor reads them.
 */
package com.galvimex.andevian.bo;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.Html;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Album implements Parcelable, List<Parcelable> {

    private static final String JSON_KEY_ID = "id";
    private static final String JSON_KEY_TITRE = "titre";
    private static final String JSON_KEY_IMAGE = "image";
    private static final String JSON_KEY_URL = "url";
    private static final String JSON_KEY_DATE = "date";
    private static final String JSON_KEY_HEURE = "heure";
    private static final String JSON_KEY_NOMBRE = "nombre-photos";
    private static final String JSON_KEY_PHOTOS = "photos";

    public final int id;
    public final String titre;
    public final String url;
    public final String date;
    public final String heure;
    public final String image;
    public final String nombre;
    public final ArrayList<String> photos;

    public Album(JSONObject jsonObject) {

        // optInt and optString do not throw on missing keys: an absent id becomes 0 and an absent
        // string becomes an empty string.
        id = jsonObject.optInt(JSON_KEY_ID);
        // titre, url and image go through parseHtml, so markup is stripped and entities decoded,
        // for example "A &amp; B" becomes "A & B"; date, heure and nombre are kept as given.
        titre = parseHtml(jsonObject.optString(JSON_KEY_TITRE));
        url = parseHtml(jsonObject.optString(JSON_KEY_URL));
        date = jsonObject.optString(JSON_KEY_DATE);
        heure = jsonObject.optString(JSON_KEY_HEURE);
        image = parseHtml(jsonObject.optString(JSON_KEY_IMAGE));
        nombre = jsonObject.optString(JSON_KEY_NOMBRE);
        photos = new ArrayList<>();
        // A missing or non-array "photos" value leaves photos empty.
        JSONArray photosJson = jsonObject.optJSONArray(JSON_KEY_PHOTOS);

        if (photosJson != null) {
            try {
                // Elements are added in array order at index i. If getString throws, the loop
                // stops and photos keeps the entries read before that element.
                for (int i = 0; i < photosJson.length(); i++) {
                    photos.add(i, photosJson.getString(i));
                    Log.d("TAG", "I'm doing stuff with: " + photos.get(i));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private String parseHtml(String text) {
        if (text != null) {
            // Html.fromHtml parses the text as HTML, and toString drops the styling spans, leaving
            // plain text.
            return Html.fromHtml(text).toString();
        } else {
            return null;
        }
    }


    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in declaration order, and the Parcel constructor reads them back in
        // exactly this order, so adding or moving a field means changing both.
        dest.writeInt(this.id);
        dest.writeString(this.titre);
        dest.writeString(this.url);
        dest.writeString(this.date);
        dest.writeString(this.heure);
        dest.writeString(this.image);
        dest.writeString(this.nombre);
        dest.writeStringList(this.photos);
    }

    protected Album(Parcel in) {
        this.id = in.readInt();
        this.titre = in.readString();
        this.url = in.readString();
        this.date = in.readString();
        this.heure = in.readString();
        this.image = in.readString();
        this.nombre = in.readString();
        // createStringArrayList is the reader that matches writeStringList and rebuilds photos as
        // a new ArrayList.
        this.photos = in.createStringArrayList();

    }

    /**
     * Parcel and Bundle use this to rebuild Album objects, including arrays of them.
     */
    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel source) {
            return new Album(source);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };

    @Override
    public void add(int location, Parcelable object) {

    }

    @Override
    public boolean add(Parcelable object) {
        return false;
    }

    @Override
    public boolean addAll(int location, Collection<? extends Parcelable> collection) {
        return false;
    }

    @Override
    public boolean addAll(Collection<? extends Parcelable> collection) {
        return false;
    }

    @Override
    public void clear() {

    }

    @Override
    public boolean contains(Object object) {
        return false;
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
        return false;
    }

    @Override
    public Parcelable get(int location) {
        return null;
    }

    @Override
    public int indexOf(Object object) {
        return 0;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @NonNull
    @Override
    public Iterator<Parcelable> iterator() {
        return null;
    }

    @Override
    public int lastIndexOf(Object object) {
        return 0;
    }

    @Override
    public ListIterator<Parcelable> listIterator() {
        return null;
    }

    @NonNull
    @Override
    public ListIterator<Parcelable> listIterator(int location) {
        return null;
    }

    @Override
    public Parcelable remove(int location) {
        return null;
    }

    @Override
    public boolean remove(Object object) {
        return false;
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        return false;
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        return false;
    }

    @Override
    public Parcelable set(int location, Parcelable object) {
        return null;
    }

    @Override
    public int size() {
        return 0;
    }

    @NonNull
    @Override
    public List<Parcelable> subList(int start, int end) {
        return null;
    }

    @NonNull
    @Override
    public Object[] toArray() {
        return new Object[0];
    }

    @NonNull
    @Override
    public <T> T[] toArray(T[] contents) {
        return null;
    }
}
