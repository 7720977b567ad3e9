package app.device

import k9.c_2
import n9.e_2
import n9.f_2

class AttributeSerializer : c_2<Any> {

    override val descriptor = m9.i_2.a("AttributeSerializer", m9.e_2.i_2)

    override fun a(decoder: e_2): Any = decoder.q()

    /**
     * Every value is written as its toString() text, whatever its type.
     */
    override fun b(encoder: f_2, value: Any) {
        encoder.D(value.toString())
    }

}
