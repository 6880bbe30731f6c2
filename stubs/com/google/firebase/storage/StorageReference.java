// Stand-in for com.google.firebase.storage.StorageReference under its real name: a path in the storage folder.
package com.google.firebase.storage;

import com.google.firebase.Backend;

import java.io.File;

public class StorageReference {
    public final String path;

    public StorageReference(String path) {
        this.path = String.join("/", Backend.keys(path));
    }

    /** The file that holds this object (it may not exist); image loaders can read it. */
    public File localFile() {
        return new File(Backend.get().storage, path);
    }

    @Override
    public String toString() {
        // The bucket is always "local" here; the real reference names the project's storage
        // bucket.
        return "gs://local/" + path;
    }
}
