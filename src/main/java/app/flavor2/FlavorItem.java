/*
 * Holds a tag, a class name and a method name, all set once in the constructor, and renders them
 * one per line through toString.
 */
package app.flavor2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class FlavorItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String itemTag;
    public String className;
    public String methodName;
    public FlavorItem(String tag,String clsName,String methodName){
        this.itemTag =tag;
      this.className=clsName;
      this.methodName=methodName;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16545);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Each field goes on its own line inside quotes; a null field prints as null.
        return "FlavorItem{\n" +
                "itemTag='" + itemTag + '\'' +
                ", \nclassName='" + className + '\'' +
                ", \nmethodName='" + methodName + '\'' +
                '}'+"\n";
    }
}
