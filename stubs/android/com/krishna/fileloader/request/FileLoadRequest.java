package com.krishna.fileloader.request;

/** Stand-in for FileLoader's request (FileLoader is served by no registry here): what to load and where to keep it. */
public class FileLoadRequest {
    private final String uri;
    private final String directoryName;

    public FileLoadRequest(String uri, String directoryName) {
        this.uri = uri;
        this.directoryName = directoryName;
    }

    public String getUri() {
        return uri;
    }

    public String getDirectoryName() {
        return directoryName;
    }
}
