/*
 * A continuation: what a suspended block resumes, and what L.d_2 hands its result on to.
 */
package P;

public interface a_2 {
}
