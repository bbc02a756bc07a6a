package m.l.b

import androidx.fragment.app.Fragment

class m0(val e: Fragment) :
    Function0<m.o.z> {
    override operator fun invoke(): m.o.z {
        checkNotNull(e.u) {
            "Can't access ViewModels from detached fragment"
        }
        // This is created on the first call only, then the same instance is returned.
        if (e.V == null) {
            e.V =
                m.o.u(
                    e.K0().application,
                    e,
                    e.i_3
                )
        }
        return e.V
    }
}
