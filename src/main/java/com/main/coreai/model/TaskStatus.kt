package com.main.coreai.model

/** State of a background fetch or generation; stored by name (`TaskStatus.valueOf`). */
enum class TaskStatus {
    IDLE,
    PROCESSING,
    COMPLETED,
    ERROR,
    NETWORK_ERROR,
    ERROR_STYLE_GEN,
    ERROR_SERVER_GEN,
    CODE_UNKNOWN_ERROR
}
