// Stand-in for the ad SDK's initialisation listener (stubs/: no ad network here).
package b.e.a.c.a.z;

public interface c_2 {

    void a(b_2 initializationStatus);
}
