/*
 * Checks how CallableReferenceBase derives a callable's declaration container from the owner class
 * and the top-level flag passed to its constructor. A small subclass fixes the name and signature
 * and stubs every reflection member, so only computeContainer and getName do real work here.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.*;
import org.junit.Test;

public class CallableReferenceBaseTest {
    /**
     * The first super argument is null, and the stubbed members return fixed values that these
     * tests never read.
     */
    static final class Reference extends CallableReferenceBase {
        Reference(Class owner, boolean topLevel) { super(null, owner, "length", "length()I", topLevel); }
        public KCallable computeReflected() { return this; }
        public List getAnnotations() { return null; }
        public List getParameters() { return null; }
        public KType getReturnType() { return null; }
        public List getTypeParameters() { return null; }
        public KVisibility getVisibility() { return null; }
        public boolean isFinal() { return true; }
        public boolean isOpen() { return false; }
        public boolean isAbstract() { return false; }
        public boolean isSuspend() { return false; }
        public Object call(Object... args) { return null; }
        public Object callBy(Map args) { return null; }
    }

    @Test
    public void containerOfAMemberIsItsClass() {
        assertEquals(Reflection.getOrCreateKotlinClass(String.class), new Reference(String.class, false).computeContainer());
    }

    @Test
    public void containerOfATopLevelIsAPackageAndNoneWithoutOwner() {
        KDeclarationContainer container = new Reference(String.class, true).computeContainer();
        // A top-level reference maps to a container that is not the owner's KClass, though its
        // text still names the owner.
        assertFalse(container instanceof KClass);
        assertTrue(container.toString().contains("java.lang.String"));
        assertNull(new Reference(null, false).computeContainer());
        assertEquals("length", new Reference(null, false).getName());
    }
}
