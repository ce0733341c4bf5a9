/*
 * Counts how often each distinct int occurs. The constructor sorts the input, counts distinct
 * values, sizes two parallel arrays to that count and fills them in ascending value order.
 */
package unnamed;

import java.util.Arrays;

final class IntFrequency
{
	private final int uniqueCount;
	private final int[] values;
	private final int[] counts;
	 
	IntFrequency(int[] source)
	{
		// 排序
		Arrays.sort(source);
		 
		// 统计不同的值的数量
		uniqueCount = countUnique(source);
		// 实际的不同值
		values = new int[uniqueCount];
		// 每个值对应的重复次数
		counts = new int[uniqueCount];
		 
		// Example: {3, 1, 3} sorts to {1, 3, 3}, giving uniqueCount 2, values {1, 3} and counts
		// {1, 2}.
		fill(source);
	}
	 
	int getUniqueCount()
	{
		return uniqueCount;
	}
	 
	/**
	 * Returns the internal array itself, so a caller's changes alter this object.
	 */
	int[] getValues()
	{
		return values;
	}
	 
	int[] getCounts()
	{
		return counts;
	}
	 
	private static int countUnique(int[] values)
	{
		if (values.length < 2)
		{
			return values.length;
		}
		
		int ret = 1;
		for (int i = 1, prev = values[0]; i < values.length; i++)
		{
			if (values[i] != prev)
			{
				prev = values[i];
				ret++;
			}
		}
	 
		return ret;
	}
	 
	/**
	 * 将原始数组里的值和对应的重复次数存在目标数组
	 */
	private void fill(int[] source)
	{
		if (source.length == 0)
		{
			// 空列表没有任何重复值
			return;
		}
	 
		int value = source[0];
		values[0] = value;
		counts[0] = 1;
	 
		if (source.length == 1)
		{
			// 只有一个元素没有重复值
			return;
		}
	 
		// j advances only where countUnique also counted a change, so it stays below uniqueCount.
		for (int i = 1, j = 0; i < source.length; i++)
		{
			if (source[i] == value)
			{
				// 相同的值出现的次数+1
				counts[j]++;
			}
			else
			{
				// 遇到新的値
				value = source[i];
				// 不同的值指向下一个位置
				j++;
				// 新值出现初值为1
				values[j] = value;
				counts[j] = 1;
			}
		}
	}
}
