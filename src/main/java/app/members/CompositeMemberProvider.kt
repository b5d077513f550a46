/*
 * Fans each member query out to every provider in MemberProviders.providers, in list order.
 * Collect methods concatenate each provider's returned list into a new one, so entries that
 * several providers return appear more than once. Append methods hand the caller's result list to
 * each provider to add into. transformPropertyDescriptor chains the providers, feeding each one's
 * output into the next.
 */
package app.members

import app.task.MemberProviders
import builders.ResultList
import descriptors.ClassInfo
import names.MemberName
import properties.PropertyInfo
import resolve.DescriptorContext

class CompositeMemberProvider : MemberProvider {
    override fun collectFunctions(
        thisDescriptor: ClassInfo,
        c: DescriptorContext,
    ): ArrayList<Any> {
        var functions = ArrayList<Any>()
        for (p in MemberProviders.providers) functions.addAll(p.collectFunctions(thisDescriptor, c))
        return functions
    }

    override fun appendFunctions(
        thisDescriptor: ClassInfo,
        name: MemberName,
        result: ArrayList<Any>,
        c: DescriptorContext,
    ) {
        // Returns nothing; each provider mutates result directly, so later providers see what
        // earlier ones added.
        for (p in MemberProviders.providers) p.appendFunctions(thisDescriptor, name, result, c)
    }

    override fun collectProperties(
        thisDescriptor: ClassInfo,
        c: DescriptorContext,
    ): ArrayList<PropertyInfo> {
        val properties = ArrayList<PropertyInfo>()
        for (p in MemberProviders.providers) properties.addAll(p.collectProperties(thisDescriptor, c))
        return properties
    }

    override fun appendProperties(
        thisDescriptor: ClassInfo,
        name: MemberName,
        result: ResultList<PropertyInfo>,
        c: DescriptorContext,
    ) {
        for (p in MemberProviders.providers) p.appendProperties(thisDescriptor, name, result, c)
    }

    override fun appendNestedClassNames(
        thisDescriptor: ClassInfo,
        result: ArrayList<MemberName>,
        c: DescriptorContext,
    ) {
        // Same in-place pattern as appendFunctions: nested names from all providers accumulate in
        // the caller's list.
        for (p in MemberProviders.providers) p.appendNestedClassNames(thisDescriptor, result, c)
    }

    override fun collectNestedClassNames(
        thisDescriptor: ClassInfo,
        c: DescriptorContext,
    ): ArrayList<MemberName> {
        val nestedClassNames = ArrayList<MemberName>()
        for (p in MemberProviders.providers) nestedClassNames.addAll(p.collectNestedClassNames(thisDescriptor, c))
        return nestedClassNames
    }

    override fun appendConstructors(
        thisDescriptor: ClassInfo,
        name: MemberName,
        result: ArrayList<Any>,
        c: DescriptorContext,
    ) {
        for (p in MemberProviders.providers) p.appendConstructors(thisDescriptor, name, result, c)
    }

    override fun transformPropertyDescriptor(
        thisDescriptor: ClassInfo,
        propertyDescriptor: PropertyInfo,
        c: DescriptorContext,
    ): PropertyInfo {
        var descriptor = propertyDescriptor
        // Order matters: with providers A then B the result is B(A(original)); an empty provider
        // list returns the input unchanged.
        for (p in MemberProviders.providers) descriptor = p.transformPropertyDescriptor(thisDescriptor, descriptor, c)
        return descriptor
    }
}
