package app.delegate

import kotlin.reflect.KProperty
import org.junit.Assert.assertEquals
import org.junit.Test

class DelegateTest {

  private class Store : ReadWriteDelegate {
    val values = HashMap<String, Any?>()
    override fun getValue(thisRef: Any?, kProperty: KProperty<*>): Any? = values[kProperty.name]
    override fun setValue(thisRef: Any?, kProperty: KProperty<*>, value: Any?) {
      values[kProperty.name] = value
    }
  }

  @Test
  fun kotlinPropertiesDelegateToThem() {
    val readOnly = ReadOnlyDelegate { thisRef, property -> "${property.name} of $thisRef" }
    val greeting: Any? by readOnly
    assertEquals("greeting of null", greeting)

    val store = Store()
    var count: Any? by store
    count = 3
    assertEquals(3, store.values["count"])
    assertEquals(3, count)
  }
}
