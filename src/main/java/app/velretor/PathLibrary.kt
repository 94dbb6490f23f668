package app.velretor

/*
* PathLibrary này giúp load thư viện native androidx.graphics.path
* */
abstract class PathLibrary {

    // hàm này sẽ load thư viện native khi class được dùng lần đầu
    private companion object {
        // load thư viện native androidx.graphics.path
        init {
            // Runs once, when the class is first initialised; a missing library throws
            // UnsatisfiedLinkError.
            System.loadLibrary("androidx.graphics.path")
        }
    }
}
