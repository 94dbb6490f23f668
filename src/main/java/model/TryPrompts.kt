package model

/** Sample prompts that the "try a prompt" button puts into the prompt field at random. */
object TryPrompts {

    private val prompts = listOf(
        "A cozy cabin in a snowy forest at dusk, warm light in the windows, soft falling snow",
        "A futuristic city skyline at night with neon lights reflected in the rain",
        "A red fox sitting in a field of wildflowers, golden hour, detailed fur",
        "An astronaut floating above a glowing blue planet, cinematic lighting",
        "A lighthouse on a rocky cliff during a storm, crashing waves, dramatic sky",
        "A bowl of ramen with steam rising, studio food photography",
        "A watercolor painting of a quiet canal town with boats and flowers",
    )

    fun getPrompts(): List<String> = prompts
}
