package app.lifecycle

/** 进程相关信息。 */
data class ProcessDetails(
    val processName: String,
    val pid: Int,
    val importance: Int,
    val isDefaultProcess: Boolean,
)
