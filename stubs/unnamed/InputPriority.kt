/*
 * Stand-in for Compose foundation's MutatePriority: how urgent a scroll or drag is.
 */
package unnamed

enum class InputPriority { Default, UserInput }
