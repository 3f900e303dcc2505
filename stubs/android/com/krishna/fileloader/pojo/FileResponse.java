package com.krishna.fileloader.pojo;

/** Stand-in for FileLoader's result (FileLoader is served by no registry here): the loaded body. */
public class FileResponse<T> {
    private final T body;

    public FileResponse(T body) {
        this.body = body;
    }

    public T getBody() {
        return body;
    }
}
