/*
 * A continuation: what a suspended block resumes, and what BaseContinuation hands its result on to.
 */
package coroutine;

public interface Continuation {
}
