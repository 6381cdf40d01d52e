// Stand-in for the OkGo library's Progress, which no registry serves: how far a download has come,
// in bytes (totalSize is -1 when the server does not say).
package com.lzy.okgo.model;

public class Progress {
    public long currentSize;
    public long totalSize;

    public Progress(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
    }
}
