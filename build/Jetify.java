// Run by aar-res.sh (java -cp JETIFIER_JARS Jetify.java IN.aar OUT.aar): what a Gradle build does for a library built for
// the old support library, with Jetifier's own processor and its default mapping: the AAR's classes and resources get
// the AndroidX names.
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.Collections;

public class Jetify {
    public static void main(String[] args) {
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
        processor.transform2(Collections.singleton(new FileMapping(new File(args[0]), new File(args[1]))), false, false);
    }
}
