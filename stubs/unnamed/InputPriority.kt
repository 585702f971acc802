/*
 * Stand-in for Compose foundation's MutatePriority: how a scroll or drag ranks against one already running.
 */
package unnamed

enum class InputPriority { Default, UserInput, PreventUserInput }
