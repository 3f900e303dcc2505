package com.krishna.fileloader.request;

/** Stand-in for FileLoader's request (FileLoader is served by no registry here): what to load and where to keep it. */
public class FileLoadRequest {
    private final String uri;
    private final String directoryName;
    private final int directoryType;
    private final boolean forceLoad;

    public FileLoadRequest(String uri, String directoryName, int directoryType, boolean forceLoad) {
        this.uri = uri;
        this.directoryName = directoryName;
        this.directoryType = directoryType;
        this.forceLoad = forceLoad;
    }

    public String getUri() {
        return uri;
    }

    public String getDirectoryName() {
        return directoryName;
    }

    public int getDirectoryType() {
        return directoryType;
    }

    public boolean isForceLoad() {
        return forceLoad;
    }
}
