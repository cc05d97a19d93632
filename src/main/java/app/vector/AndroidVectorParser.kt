/*
 * Reads typed attributes for a vector drawable and keeps the union of the changing-configuration
 * flags of every TypedArray it touches in config. obtainAttributes supplies the array that the
 * getters read, and each call ORs in more flags, so config only ever grows.
 */
package app.vector

import android.content.res.Resources
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import android.util.AttributeSet

import res.AttributeHelper

class AndroidVectorParser(@JvmField val xmlParser: XmlResourceParser) {

    @JvmField
    var config: Int = 0

    /**
     * Uses the default unless the XML parser actually declares the named attribute, and records
     * the array's configuration flags either way.
     */
    fun getFloatAttribute(array: TypedArray, name: String, index: Int, defaultValue: Float): Float {
        val result = if (AttributeHelper.hasAttribute(xmlParser, name)) array.getFloat(index, defaultValue) else defaultValue
        addConfig(array.changingConfigurations)
        return result
    }

    fun getIntAttribute(array: TypedArray, name: String, index: Int, defaultValue: Int): Int {
        val result = if (AttributeHelper.hasAttribute(xmlParser, name)) array.getInt(index, defaultValue) else defaultValue
        addConfig(array.changingConfigurations)
        return result
    }

    fun obtainAttributes(resources: Resources, theme: Resources.Theme, attributes: AttributeSet, attrs: IntArray): TypedArray {
        val array = theme.obtainStyledAttributes(attributes, attrs, 0, 0)
        addConfig(array.changingConfigurations)
        return array
    }

    /**
     * Bitwise OR, so flags set earlier are never cleared.
     */
    fun addConfig(configurations: Int) {
        this.config = configurations or this.config
    }

    /**
     * Two parsers are equal only when they wrap equal XML parsers and have collected the same
     * configuration flags.
     */
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is AndroidVectorParser) {
                if (xmlParser == other.xmlParser && config == other.config)
                    return true
            }
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        return xmlParser.hashCode() * 31 + config
    }

    override fun toString(): String {
        return "AndroidVectorParser(xmlParser=$xmlParser, config=$config)"
    }
}
