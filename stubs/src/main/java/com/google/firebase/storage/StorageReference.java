// Stand-in for Firebase Storage's StorageReference (com.google.firebase:firebase-storage, not served
// here): a path in the stand-in FirebaseStorage's file store. Work is done on the calling thread
// and handed back as a completed task; the download URL is the stored file's file:// URI.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        StringBuilder sb = new StringBuilder(path);
        for (String part : pathString.split("/")) {
            if (part.isEmpty()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('/');
            }
            sb.append(part);
        }
        return new StorageReference(storage, sb.toString());
    }

    public String getPath() {
        return "/" + path;
    }

    public String getName() {
        int slash = path.lastIndexOf('/');
        return slash < 0 ? path : path.substring(slash + 1);
    }

    public FirebaseStorage getStorage() {
        return storage;
    }

    public UploadTask putFile(Uri uri) {
        return putFile(uri, null, null);
    }

    /**
     * existingUploadUri is ignored here, while Firebase uses it to resume an earlier upload
     * session.
     */
    public UploadTask putFile(Uri uri, StorageMetadata metadata, Uri existingUploadUri) {
        try (InputStream in = openUri(uri)) {
            return upload(in, metadata);
        } catch (IOException e) {
            return new UploadTask(Tasks.forException(StorageException.fromException(e)));
        }
    }

    public UploadTask putStream(InputStream stream) {
        return upload(stream, null);
    }

    public UploadTask putBytes(byte[] bytes) {
        return upload(new ByteArrayInputStream(bytes), null);
    }

    public StreamDownloadTask getStream() {
        File file = storage.fileFor(path);
        if (!file.isFile()) {
            return new StreamDownloadTask(Tasks.forException(StorageException.notFound()));
        }
        try {
            return new StreamDownloadTask(Tasks.forResult(new StreamDownloadTask.TaskSnapshot(new FileInputStream(file), file.length())));
        } catch (IOException e) {
            return new StreamDownloadTask(Tasks.forException(StorageException.fromException(e)));
        }
    }

    public FileDownloadTask getFile(Uri destinationUri) {
        return getFile(new File(destinationUri.getPath()));
    }

    public FileDownloadTask getFile(File destinationFile) {
        File file = storage.fileFor(path);
        if (!file.isFile()) {
            return new FileDownloadTask(Tasks.forException(StorageException.notFound()));
        }
        try (InputStream in = new FileInputStream(file)) {
            File parent = destinationFile.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            long copied = copy(in, destinationFile);
            return new FileDownloadTask(Tasks.forResult(new FileDownloadTask.TaskSnapshot(copied)));
        } catch (IOException e) {
            return new FileDownloadTask(Tasks.forException(StorageException.fromException(e)));
        }
    }

    public Task<Uri> getDownloadUrl() {
        File file = storage.fileFor(path);
        if (!file.isFile()) {
            return Tasks.forException(StorageException.notFound());
        }
        return Tasks.forResult(Uri.fromFile(file));
    }

    public Task<Void> delete() {
        File file = storage.fileFor(path);
        if (!file.isFile()) {
            return Tasks.forException(StorageException.notFound());
        }
        if (!file.delete()) {
            return Tasks.forException(StorageException.fromException(new IOException("Could not delete " + path)));
        }
        return Tasks.forResult(null);
    }

    public Task<ListResult> listAll() {
        List<StorageReference> items = new ArrayList<>();
        List<StorageReference> prefixes = new ArrayList<>();
        File[] children = storage.fileFor(path).listFiles();
        if (children != null) {
            for (File child : children) {
                (child.isDirectory() ? prefixes : items).add(child(child.getName()));
            }
        }
        return Tasks.forResult(new ListResult(items, prefixes));
    }

    /** Every task here completes before it is returned, so none is ever still running. */
    public List<UploadTask> getActiveUploadTasks() {
        return Collections.emptyList();
    }

    public List<FileDownloadTask> getActiveDownloadTasks() {
        return Collections.emptyList();
    }

    /**
     * Security rules are never checked, so nothing here fails with ERROR_NOT_AUTHORIZED as a
     * Firebase upload can.
     */
    private UploadTask upload(InputStream in, StorageMetadata metadata) {
        File file = storage.fileFor(path);
        try {
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            long size = copy(in, file);
            StorageMetadata stored = new StorageMetadata(this, size, metadata);
            return new UploadTask(Tasks.forResult(new UploadTask.TaskSnapshot(this, stored)));
        } catch (IOException e) {
            return new UploadTask(Tasks.forException(StorageException.fromException(e)));
        }
    }

    private InputStream openUri(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            return new FileInputStream(uri.getPath());
        }
        InputStream in = currentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        return in;
    }

    private static android.content.ContentResolver currentResolver() throws IOException {
        try {
            android.content.Context app = (android.content.Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app.getContentResolver();
        } catch (ReflectiveOperationException e) {
            throw new IOException(e);
        }
    }

    private static long copy(InputStream in, File to) throws IOException {
        long total = 0;
        try (OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                total += n;
            }
        }
        return total;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StorageReference && ((StorageReference) other).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return "gs://local/" + path;
    }
}
