/*
 * Static helpers for an annotation processor that read annotations from javax.lang.model elements,
 * turn them into JavaPoet specs and write generated source files. The name helpers (toSnakeCase,
 * toPascalCase, capitalize, join) shape identifiers, and capitalize also sets the file name in
 * writeSourceFile. getAnnotationMirror finds an annotation by class. getClassValue and
 * getClassListValue then look up a member through findElementEntry, which merges explicit and
 * default values, and turn the class value into a TypeElement through chained visitors. The
 * visitors hold no state and are shared through static INSTANCE fields; an element or type of a
 * kind they do not accept makes the element and type visitors throw IllegalArgumentException.
 */
package com.torsavio.autocode;

import com.squareup.javapoet.AnnotationSpec;
import com.squareup.javapoet.ClassName;
import com.squareup.javapoet.JavaFile;
import com.squareup.javapoet.ParameterSpec;
import com.squareup.javapoet.TypeName;
import com.squareup.javapoet.TypeSpec;

import java.io.IOException;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.processing.ProcessingEnvironment;
import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.AnnotationValue;
import javax.lang.model.element.Element;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.PackageElement;
import javax.lang.model.element.TypeElement;
import javax.lang.model.element.VariableElement;
import javax.lang.model.type.DeclaredType;
import javax.lang.model.type.ErrorType;
import javax.lang.model.type.TypeMirror;
import javax.lang.model.type.TypeVariable;
import javax.lang.model.util.ElementFilter;
import javax.lang.model.util.SimpleAnnotationValueVisitor6;
import javax.lang.model.util.SimpleElementVisitor6;
import javax.lang.model.util.SimpleTypeVisitor6;

/**
 * Processor Helper
 * <p> ProcessorHelper</p>
 */
public class ProcessorHelper {
    /**
     * Puts an underscore before each uppercase letter after the first without changing case, so
     * fooBarBaz becomes foo_Bar_Baz; strings shorter than two characters, all-uppercase strings
     * and strings already holding an underscore come back unchanged.
     */
    public static String toSnakeCase(String string) {
        if (string.length() < 2) {
            return string;
        }
        //If the string is all uppercase assume its a constant and leave it unchanged
        if (string.toUpperCase().equals(string)) {
            return string;
        }
        //If there are already underscores in the word presume its correctly separated
        if (string.contains("_")) {
            return string;
        }
        StringBuilder out = new StringBuilder(string);
        int lastSeparator = 0;
        for (int i = 0; i < string.length(); i++) {
            if (Character.isUpperCase(string.charAt(i)) && i > 0) {
                // Each earlier insertion shifts the builder one place right of the original
                // string, so lastSeparator is added to the index: in fooBarBaz the second B sits
                // at 6 in the input but goes in at 7.
                out.insert(i + lastSeparator, "_");
                lastSeparator++;
            }
        }
        return out.toString();
    }

    /**
     * 连接字符串
     *
     * @param delimiter 格式符号
     * @param tokens    内容
     */
    public static String join(String delimiter, Object[] tokens) {
        // The delimiter goes only between tokens, each turned into text by append, so join("-",
        // {a, b, c}) gives a-b-c and an empty array gives an empty result.
        StringBuilder builder = new StringBuilder();
        boolean firstToken = true;
        for (Object token : tokens) {
            if (firstToken) {
                firstToken = false;
            } else {
                builder.append(delimiter);
            }
            builder.append(token);
        }
        return builder.toString();
    }

    /**
     * 寻找源类里的包名，生成代码
     */
    public static void writeSourceFile(ProcessingEnvironment env, Element source, String suffix, TypeSpec spec) {
        // The package comes from the source element: a type gives its own package, a variable
        // climbs to its enclosing type, and a package element gives its own name; any other kind,
        // such as a method, writes nothing.
        String packageName;
        if (source instanceof TypeElement) {
            packageName = ClassName.get((TypeElement) source).packageName();
        } else if (source instanceof VariableElement) {
            // Climbs until source is the nearest enclosing type. A method parameter takes
            // its package from the method's class; if nothing is left to climb, no file is
            // written.
            do {
                source = source.getEnclosingElement();
                if (source == null) {
                    return;
                }
            } while (!(source instanceof TypeElement));
            packageName = ClassName.get((TypeElement) source).packageName();
        } else if (source instanceof PackageElement) {
            packageName = ((PackageElement) source).getQualifiedName().toString();
        } else {
            return;
        }
        JavaFile file = JavaFile.builder(packageName, spec).build();
        // The file name is the package plus the capitalized suffix, not the name inside spec, so
        // suffix has to be the simple name of spec's type for the path to match the contents;
        // package a.b with suffix fooDao opens a.b.FooDao.
        try (Writer writer = env.getFiler().createSourceFile(packageName + '.' + capitalize(suffix)).openWriter()) {
            writer.write(file.toString());
            writer.flush();
        } catch (IOException e) {
            // An IOException, including the one the Filer raises when the same name is created
            // twice in a run, is only printed, and processing goes on without that file.
            e.printStackTrace();
        }
    }

    /**
     * 返回异常数据
     *
     * @param method 方法
     */
    public static Iterable<TypeName> getThrownTypes(ExecutableElement method) {
        // Keeps the declared throws order, converting each mirror with TypeName.get; a method with
        // no throws clause gives an empty list.
        List<TypeName> thrownTypes = new ArrayList<>();
        for (TypeMirror type : method.getThrownTypes()) {
            thrownTypes.add(TypeName.get(type));
        }
        return thrownTypes;
    }

    /**
     * Copies each parameter in order with its type, name, modifiers and annotations, leaving out
     * annotations whose type is listed in excludeAnnotations, so a generated method can mirror the
     * source signature.
     */
    public static Iterable<ParameterSpec> getParameters(ExecutableElement method, TypeName... excludeAnnotations) {
        List<ParameterSpec> spec = new ArrayList<>();
        for (VariableElement parameter : method.getParameters()) {
            spec.add(getParameter(parameter, excludeAnnotations));
        }
        return spec;
    }

    private static ParameterSpec getParameter(VariableElement parameter, TypeName... excludeAnnotations) {
        return ParameterSpec.builder(TypeName.get(parameter.asType()), parameter.getSimpleName().toString())
                .addModifiers(parameter.getModifiers())
                .addAnnotations(getAnnotations(parameter, excludeAnnotations))
                .build();
    }

    public static Iterable<AnnotationSpec> getAnnotations(Element element, TypeName... excludeAnnotations) {
        List<? extends AnnotationMirror> mirrors = element.getAnnotationMirrors();
        List<AnnotationSpec> copies = new ArrayList<>(mirrors.size());
        // With no exclusions passed, varargs gives an empty array; an explicit null array becomes
        // a null list. In both cases every annotation is kept.
        List<TypeName> exclusions = excludeAnnotations != null ? Arrays.asList(excludeAnnotations) : null;
        for (AnnotationMirror mirror : mirrors) {
            // Exclusion compares JavaPoet TypeNames built from the annotation's declared type, so
            // an excluded name has to be the same qualified annotation class; AnnotationSpec.get
            // copies only the members set explicitly on the mirror.
            if (!(exclusions != null && exclusions.contains(TypeName.get(mirror.getAnnotationType())))) {
                copies.add(AnnotationSpec.get(mirror));
            }
        }
        return copies;
    }

    public static TypeName getReturnType(ExecutableElement method) {
        return TypeName.get(method.getReturnType());
    }

    public static String capitalize(String text) {
        // Only the first character changes, so fooBar becomes FooBar; an empty string, or one
        // already starting with an uppercase letter, is returned as given.
        if (text.isEmpty() || Character.isUpperCase(text.charAt(0))) {
            return text;
        }
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    public static String toPascalCase(String text) {
        // Everything is lowercased before the split on underscores, so USER_NAME becomes UserName
        // but camel case is flattened, with fooBar giving Foobar; split drops trailing empty
        // pieces, and a leading underscore leaves an empty piece that adds nothing.
        String[] components = text.toLowerCase().split("_");
        for (int index = 0; index < components.length; index++) {
            components[index] = capitalize(components[index]);
        }
        return join("", components);
    }

    /**
     * 获取所需的annotation修饰的element
     *
     * @param annotationClass 获取所需的annotation的类
     */
    public static AnnotationMirror getAnnotationMirror(Element element, Class<? extends Annotation> annotationClass) {
        //获取所需的annotation类的全称
        String annotationClassName = annotationClass.getCanonicalName();
        //查找是否存在该类
        for (AnnotationMirror mirror : element.getAnnotationMirrors()) {
            //获取mirror对应element，且为typeElement
            TypeElement annotationElement = asTypeElement(mirror.getAnnotationType().asElement());
            //判断修饰charSequence内容是否与所需类相同
            if (annotationElement.getQualifiedName().contentEquals(annotationClassName)) {
                // The first mirror whose annotation type has the class's canonical name wins. If
                // none matches, the result is null, and callers check it before passing it to
                // getClassValue or getClassListValue.
                return mirror;
            }
        }
        return null;
    }

    /**
     * 找到存在的
     *
     * @param annotation  类
     * @param elementName 类元素名
     */
    private static Map.Entry<ExecutableElement, AnnotationValue> findElementEntry(AnnotationMirror annotation, String elementName) {
        //获取所有的元素，如果设置了默认参数，则包含默认参数
        for (Map.Entry<ExecutableElement, AnnotationValue> entry : getElementValuesWithDefaults(annotation).entrySet()) {
            //如果找到了
            if (entry.getKey().getSimpleName().contentEquals(elementName)) {
                // Members are matched by simple name, which is unique because annotation members
                // take no parameters and cannot be overloaded.
                return entry;
            }
        }
        // A name the annotation does not declare, or a member with no default that was not set,
        // gives null here.
        return null;
    }

    /**
     * 获取所有的元素，如果设置了默认参数，则包含默认参数
     * 返回map
     */
    private static Map<ExecutableElement, AnnotationValue> getElementValuesWithDefaults(AnnotationMirror annotation) {
        //获取所有元素
        Map<ExecutableElement, AnnotationValue> result = new HashMap<ExecutableElement, AnnotationValue>();
        //获取所有设置的元素
        Map<? extends ExecutableElement, ? extends AnnotationValue> values = annotation.getElementValues();
        //获取所有的方法元素
        for (ExecutableElement method : ElementFilter.methodsIn(
                annotation.getAnnotationType().asElement().getEnclosedElements())) {
            // A value written at the use site takes priority over the member's default; a member
            // with neither is left out of the map.
            if (values.containsKey(method)) {
                //已经被设置，添加设置过的
                result.put(method, values.get(method));
            } else if (method.getDefaultValue() != null) {
                //未被设置，判断是否设置了默认参数，没有设置则为null
                result.put(method, method.getDefaultValue());
            }
        }
        return result;
    }

    //访问元素 is type  element
    private static TypeElement asTypeElement(Element element) {
        // TypeElementVisitor returns a TypeElement as it is and throws IllegalArgumentException
        // for any other element kind.
        return element.accept(TypeElementVisitor.INSTANCE, null);
    }

    /**
     * 获取所需的classlist
     */
    public static List<TypeElement> getClassListValue(AnnotationMirror annotation, String elementName) {
        //获取所需的元素数据
        AnnotationValue value = findElementEntry(annotation, elementName).getValue();
        // The member has to exist or have a default for the lookup, and it has to be array-valued,
        // because ClassListValueVisitor, built with no default, returns null for any other value.
        List<TypeElement> values = ClassListValueVisitor.INSTANCE.visit(value);
        return values;
    }

    public static TypeElement getClassValue(AnnotationMirror annotation, String elementName) {
        // A class literal resolves to its TypeElement, so a Void.class default yields
        // java.lang.Void; a value that is not a class gives null, and a primitive or array class
        // literal makes TypeToElementVisitor throw.
        AnnotationValue value = findElementEntry(annotation, elementName).getValue();
        //获取所需的元素数据
        TypeElement values = ClassValueVisitor.INSTANCE.visit(value);
        return values;
    }

    public static final class TypeElementVisitor extends LabeledElementVisitor<TypeElement> {
        private static final TypeElementVisitor INSTANCE = new TypeElementVisitor();

        TypeElementVisitor() {
            super("type element");
        }

        @Override
        public TypeElement visitType(TypeElement type, Void unused) {
            return type;
        }
    }

    /**
     * A no-op element visitor that is limited in implementation in order to provide a more
     * meaningful message when visit*() is called with the wrong element type that represents
     * the label given in the constructor.
     *
     * @param <T> The return type associated with the concrete visitor
     */
    public abstract static class LabeledElementVisitor<T> extends SimpleElementVisitor6<T, Void> {
        /**
         * Used only in the exception text, for example "x does not represent a type element".
         */
        private final String label;

        LabeledElementVisitor(String label) {
            this.label = label;
        }

        /**
         * Final so that subclasses accept an element kind only by overriding the matching visit
         * method; every other kind ends here and throws.
         */
        @Override
        protected final T defaultAction(Element element, Void ignore) {
            throw new IllegalArgumentException(element + " does not represent a " + label);
        }
    }

    /**
     * Maps a declared, error or type-variable type to its element; error types are accepted, so a
     * referenced class that could not be resolved still yields an element instead of throwing.
     */
    public static final class TypeToElementVisitor extends SimpleTypeVisitor6<Element, Void> {
        private static final TypeToElementVisitor INSTANCE = new TypeToElementVisitor();

        @Override
        protected Element defaultAction(TypeMirror type, Void ignore) {
            throw new IllegalArgumentException(type + " cannot be converted to an Element");
        }

        @Override
        public Element visitDeclared(DeclaredType declaredType, Void ignore) {
            return declaredType.asElement();
        }

        @Override
        public Element visitError(ErrorType errorType, Void ignore) {
            return errorType.asElement();
        }

        @Override
        public Element visitTypeVariable(TypeVariable variable, Void ignore) {
            // A type variable gives a type parameter element, which TypeElementVisitor then
            // rejects when reached through ClassValueVisitor.
            return variable.asElement();
        }
    }

    public static class ClassValueVisitor extends SimpleAnnotationValueVisitor6<TypeElement, Void> {
        private static final ClassValueVisitor INSTANCE = new ClassValueVisitor();

        @Override
        public TypeElement visitType(TypeMirror type, Void ignore) {
            // Chains the two visitors, from type to element and then from element to TypeElement;
            // either step throws IllegalArgumentException on a kind it does not accept.
            return type.accept(TypeToElementVisitor.INSTANCE, null).accept(TypeElementVisitor.INSTANCE, null);
        }
    }

    public static class ClassListValueVisitor extends SimpleAnnotationValueVisitor6<List<TypeElement>, Void> {
        private static final ClassListValueVisitor INSTANCE = new ClassListValueVisitor();

        @Override
        public List<TypeElement> visitArray(List<? extends AnnotationValue> vals, Void ignore) {
            List<TypeElement> result = new ArrayList<TypeElement>();
            for (AnnotationValue val : vals) {
                // Each array entry is converted on its own, in declaration order; an entry that is
                // not a class value adds null to the list.
                result.add(new ClassValueVisitor().visit(val));
            }
            return result;
        }
    }

}
